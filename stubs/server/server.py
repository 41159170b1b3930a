# Stands in for the app's PHP server (Path.BASE_URL, which can't be had): a local replacement that
# keeps users in memory, reads its catalogue from data.json (re-read whenever the file changes) and
# serves the small files under files/. Python 3 standard library only.
#   Start:  python3 stubs/server/server.py --port 8123 [--data other.json]   (listens on 127.0.0.1)
#   App:    -Dhongbao.server=http://127.0.0.1:8123
# Paths: /index.php/index/<controller>/<action> as in url/Path.java (answers as in shared/api.md),
# plus /offerwall/list, /offerwall/detail, /upgrade, /files/<name> and /hongbao/download.php.
# "host" below is the request's own Host (http://127.0.0.1:<port>).
# Every answer carries "status"; a refusal is {"status":0,"info":"<message>"}, also for a uid that
# was never created. Shapes set here, for the screens that read them:
#  person/systeminfo     {"status":1,"YMKEY":"","YMSECRET":"","TAOJINID":"","TAOJINSECRET":"","splash":0,
#                         "maintop":0,"mainbanner":0,"mainleft":0,"mainright":0,"chapin":0,"WXappid":"",
#                         "type":1,"adimg":"http://host/files/ad_da.png","adurl":"","divide":"1.0",
#                         "qq":"<service QQ>","servicewx":""}        (ints are ints, the rest strings)
#  signapi/sign?uid=     {"status":1,"info":"签到成功","points":23,"days":2,"coins":123}
#                        again the same day: {"status":0,"info":"今日已签到"}; points go to the coins
#  signapi/yousign?uid=  {"status":1,"signed":1,"total":5,"data":[{"uid":10001,
#                         "uname":"","avatar":"http://..","points":23,"addtime":1700000000}]}
#                        signed: this user today (0/1); total: sign-ins today,
#                        all users; data: today's latest four, newest first
#  person/yaojia?uid=    {"status":1,"coins":120,"pending":30,"worth":"0.12"}
#                        pending: coins grown since the last collect (rules.yao_per_hour, capped at
#                        rules.yao_max); worth: coins / rules.yao_rate, in yuan
#  person/yaojine?uid=   {"status":1,"info":"领取成功，获得30元宝","num":30,"coins":150}   (collects pending)
#  person/getyaomoney?uid=&money=1
#                        {"status":1,"info":"兑换成功","money":"1.00","coins":150}  (money*rate coins -> balance)
#  person/tirecord[?uid=]
#                        {"status":1,"data":{"data":[{"id":1,"uid":10001,"uname":"","type":1,"money":"20.00",
#                         "addtime":1700000000,"dstatus":0,"scon":""}]}}   newest first; Path.tirecord()
#                        sends no uid, so by default every user's records; dstatus 0 (审核中) until
#                        rules.review_seconds have passed, then 1 (提现成功); type 1 Alipay, 0 WeChat
#  /offerwall/list?type=&page=&count=
#                        {"status":1,"type":1,"page":1,"count":20,"total":2,"offers":[OFFER,...]}
#                        offers of that type (1 ordinary, 6 extra tasks of installed apps); [] past the end
#  /offerwall/detail?id= {"status":1,"offer":OFFER}
#     OFFER = {"id":501,"type":1,"name":"","packageName":"","iconUrl":"http://host/files/icon_blue.png",
#              "size":"4.0KB","version":"2.3.1","slogan":"","description":"","taskSteps":"","points":150,
#              "status":1,"rewardsCount":318,"downloadUrl":"http://host/files/app.apk",
#              "extraTasks":[{"desc":"","points":50,"status":0}]}
#     status (main task): 1 not done (download, install, try), 2 done, 4 done but extra tasks pending;
#     extraTasks status: 0 open, 1 in progress, 2 done
#  /upgrade?versionCode=N
#                        newer than N: {"upgrade":true,"versionCode":2,"title":"",
#                         "newFeature":"","fileSize":4096,"apkUrl":"http://host/files/app.apk"}
#                        else {"upgrade":false,"versionCode":2}          (fileSize: the file's bytes)
# Also: person/xiauser info = [{"uid","uname","avatar","addtime"}]; person/xiapaihang
#  data = info = [{"puid","uname","avatar","money"[,"qq"]}] by today's income, "qq" only for a user whom
#  the service has bound one to (rules.qq_bound, uid -> QQ); adtask/notify?uid=&IDTask=&tab=&step=
#  is the game-task provider's postback: sub-task "step" ("1".."N") of SubTaskList[tab] is done and paid.
#  adtask/getTjlist and getTjDetail refuse a wrong MtId or sign (errorCode 1, "data":null), as the provider
#  would: sign = md5hex(base64(IMEI#uid#TAOJINID#TAOJINSECRET)) with systeminfo's TAOJINID/TAOJINSECRET.
#  Users live in memory only: after a restart, log in again (home still answers a numeric money).
import argparse, base64, hashlib, json, os, random, threading, time, traceback
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
# ledger kinds -> the perbenefit keys that show them
KINDS = {"hongbao": "dayhongbao", "apps": "yingyong", "invite": "yaoqing", "weixin": "weixin",
         "share": "fenxaing", "other": "qita"}
FIVE = {"aiguo": "爱国福", "fuqiang": "富强福", "hexie": "和谐福", "youshan": "友善福", "jingye": "敬业福"}
NOUSER = "用户不存在，请重新登录"


def now(): return int(time.time())
def day(ts=None): return time.strftime("%Y-%m-%d", time.localtime(now() if ts is None else ts))
def fen(x): return int(round(float(x) * 100))
def yuan(c): return "%.2f" % (c / 100.0)
def ok(info, **kw): return dict(status=1, info=info, **kw)
def fail(info, **kw): return dict(status=0, info=info, **kw)


def to_int(s):
    try:
        return int(str(s).strip())
    except (TypeError, ValueError):
        return None


def absolute(base, s):
    """A file name in files/ or a path on this server, as an absolute URL; URLs stay as they are."""
    if not s or s.startswith(("http://", "https://")):
        return s or ""
    return base + (s if s.startswith("/") else "/files/" + s)


def relative(s):
    """A file name in files/ as a path the app puts after BASE_URL."""
    return s if s.startswith(("/", "http://", "https://")) else "/files/" + s


class Catalogue:
    def __init__(self, path):
        self.path, self.mtime, self.data = path, None, {}

    def get(self):
        m = os.path.getmtime(self.path)
        if m != self.mtime:
            try:
                with open(self.path, encoding="utf-8") as f:
                    self.data = json.load(f)
            except ValueError as e:  # a half-edited file: keep what was read before
                print("data file not read: %s" % e, flush=True)
            self.mtime = m
        return self.data


class User:
    def __init__(self, uid, unionid, pid, avatar):
        self.uid, self.unionid, self.pid, self.created = uid, unionid, pid, now()
        self.openid = self.token = self.zfb = self.zfbname = ""
        self.uname, self.avatar = "用户%d" % uid, avatar
        self.ledger = []          # (ts, kind, fen)
        self.claims = set()       # ends of the hourly windows already claimed
        self.newuser = False      # new-user packet taken
        self.cards = dict.fromkeys(list(FIVE) + ["wanneng", "wufu"], 0)
        self.card_used = {}       # day -> getfu chances used
        self.card_task = set()    # days whose task card was claimed (fustatus)
        self.done = {}            # (game id, tab, step) -> ts
        self.withdrawals = []
        self.signs = set()        # days signed in
        self.coins, self.yao_last = 0, self.created


USERS, UNION, WITHDRAWALS, SIGNS = {}, {}, [], []   # SIGNS: (ts, uid, points)
LOCK = threading.Lock()
CAT = None
ROUTES = {}


def pay(u, kind, c):
    u.ledger.append((now(), kind, c))


def income(u, kind=None, today=False):
    d = day()
    return sum(c for ts, k, c in u.ledger if (kind is None or k == kind) and (not today or day(ts) == d))


def balance(u):
    return income(u) - sum(w["fen"] for w in u.withdrawals)


def invitees(u):
    return [v for v in USERS.values() if v.pid == u.uid]


def expected(u):
    """Invite income to come: rules.invite_share of what the invited friends have earned."""
    return int(round(CAT.get()["rules"]["invite_share"] * sum(income(v) for v in invitees(u))))


def window_end(t):
    """The claim windows are the 10 minutes before each full hour; both in and out of one, the
    window to show ends at the next full hour."""
    return (t // 3600 + 1) * 3600


def route(name, user=True):
    def deco(f):
        ROUTES[name] = (f, user)
        return f
    return deco


class Req:
    def __init__(self, q, base):
        self.q, self.base, self.d = q, base, CAT.get()
        self.rules, self.sys = self.d["rules"], self.d["systeminfo"]
        self.u = USERS.get(to_int(q.get("uid")))


# ---------------------------------------------------------------- login, home, settings
@route("api/wxLogin", user=False)
def wx_login(r):
    q = r.q
    unionid = q.get("unionid", "").strip()
    if unionid in ("", "null"):
        return fail("登录失败：没有取得微信unionid")
    u = UNION.get(unionid)
    if not u:
        uid = max(USERS, default=10000) + 1
        pid = to_int(q.get("pid"))
        u = User(uid, unionid, pid if pid in USERS else 0, r.base + "/files/avatar.png")
        USERS[uid] = UNION[unionid] = u
        if u.pid:
            pay(USERS[u.pid], "invite", fen(r.rules["invite_reward"]))
    for key, attr in (("openid", "openid"), ("token", "token"), ("nickname", "uname"), ("avatar", "avatar")):
        if q.get(key, "").strip() not in ("", "null"):
            setattr(u, attr, q[key].strip())
    return ok("登录成功", data={"uid": u.uid, "avatar": u.avatar, "uname": u.uname, "aliacount": u.zfb})


@route("person/systeminfo", user=False)
def systeminfo(r):
    s = dict(r.sys)
    for k in ("splash", "maintop", "mainbanner", "mainleft", "mainright", "chapin", "type"):
        s[k] = int(s.get(k, 0))
    for k in ("YMKEY", "YMSECRET", "TAOJINID", "TAOJINSECRET", "WXappid", "adurl", "qq", "servicewx"):
        s[k] = str(s.get(k, ""))
    s["adimg"], s["divide"] = absolute(r.base, s.get("adimg", "")), str(s.get("divide", "1.0"))
    return dict(status=1, **s)


@route("person/home", user=False)
def home(r):
    h, u = r.d["home"], r.u
    out = {"time": window_end(now()), "type": str(h.get("type", "0")), "adstatus": int(h.get("adstatus", 0))}
    if not u:  # still numeric money, so that a stale login does not crash the home screen
        return dict(out, status=0, info=NOUSER, money="0.00", daymoney="0.00", firstbao=1)
    return dict(out, status=1, money=yuan(balance(u)), daymoney=yuan(income(u, today=True)),
                firstbao=1 if u.newuser else 0)


@route("person/shouyi", user=False)
def shouyi(r):
    h = r.d["home"]
    return {"status": 1, "beishu": float(h.get("beishu", 0)), "xiaochengxu": str(h.get("xiaochengxu", "")),
            "taojin": float(h.get("taojin", 0))}


@route("person/getdayhongbao")
def getdayhongbao(r):
    t = now()
    end = window_end(t)
    if end - t > 600:
        return fail("本时段红包还没开始，%s开抢" % time.strftime("%H:%M", time.localtime(end - 600)))
    if end in r.u.claims:
        return fail("本时段红包已领取，请等待下一波")
    c = random.randint(fen(r.rules["hourly_min"]), fen(r.rules["hourly_max"]))
    r.u.claims.add(end)
    pay(r.u, "hongbao", c)
    return ok("领取成功", money=yuan(c))


@route("person/newuser")
def newuser(r):
    if r.u.newuser:
        return fail("新人红包已领取")
    c = fen(r.rules["newuser_money"])
    r.u.newuser = True
    pay(r.u, "hongbao", c)
    return ok("领取成功", money=yuan(c))


def ranking(r):
    users = sorted(USERS.values(), key=lambda v: (-income(v, today=True), v.uid))
    rows = []
    for v in users[:int(r.rules["rank_size"])]:
        rows.append({"puid": v.uid, "uname": v.uname, "avatar": v.avatar, "money": yuan(income(v, today=True))})
        qq = r.rules["qq_bound"].get(str(v.uid))
        if qq:  # a QQ the service has bound to this user
            rows[-1]["qq"] = str(qq)
    return rows


@route("person/xiapaihang", user=False)
def xiapaihang(r):
    rows = ranking(r)
    return {"status": 1, "data": rows, "info": rows}


@route("person/getadver", user=False)
def getadver(r):
    ads = r.d["ads"]

    def items(key, absolute_img):
        return [{"img": absolute(r.base, a["img"]) if absolute_img else relative(a["img"]),
                 "url": absolute(r.base, a.get("url", "")), "zhi": a.get("zhi", "")} for a in ads.get(key, [])]
    xiao = items("xiao", False)
    return {"status": 1, "xiao": xiao, "heng": items("heng", False) or xiao, "da": items("da", True)}


@route("zhu/index", user=False)
def mini_programs(r):
    return [{"name": m["name"], "des": m.get("des", ""), "img": absolute(r.base, m.get("img", "")),
             "yid": m["yid"], "path": m.get("path", "")} for m in r.d["miniprograms"]]


# ---------------------------------------------------------------- game tasks (taojin) and task gates
def game(r, gid):
    return next((g for g in r.d["games"] if g["id"] == gid), None)


def gold_sum(g):
    return "%.2f" % sum(float(t["gold"]) for tab in g["tabs"] for t in tab["tasks"])


def taojin_check(r):
    """Refusal for a bad MtId/sign/user, or None. sign = md5hex(base64(IMEI#uid#TAOJINID#TAOJINSECRET))."""
    q = r.q
    r.u = USERS.get(to_int(q.get("MtIDUser")))
    raw = "#".join([q.get("IMEI", ""), q.get("MtIDUser", ""), r.sys["TAOJINID"], r.sys["TAOJINSECRET"]])
    sign = hashlib.md5(base64.b64encode(raw.encode("utf-8"))).hexdigest()
    for bad, msg in ((not r.u, NOUSER), (q.get("MtId") != r.sys["TAOJINID"], "MtId错误"),
                     (q.get("sign", "").lower() != sign, "sign错误")):
        if bad:
            return fail(msg, errorCode=1, errorMsg=msg, data=None)
    return None


@route("adtask/getTjlist", user=False)
def getTjlist(r):
    refused = taojin_check(r)
    if refused:
        return refused
    page, size, games = max(1, to_int(r.q.get("page")) or 1), int(r.rules["game_page_size"]), r.d["games"]
    rows = [{"IDTask": str(g["id"]), "AppName": g["name"], "IsHot": bool(g.get("hot")),
             "Logo": absolute(r.base, g.get("logo", "")), "MtTaskFeeSum": gold_sum(g), "GoldSum": gold_sum(g),
             "Unit": "元", "IsIng": int(any(k[0] == g["id"] for k in r.u.done)), "Label": g.get("labels", [])}
            for g in games[(page - 1) * size:page * size]]
    return {"status": 1, "errorCode": 0, "errorMsg": "",
            "data": {"Page": page, "PageNum": -(-len(games) // size), "List": rows}}


@route("adtask/getTjDetail", user=False)
def getTjDetail(r):
    refused = taojin_check(r)
    if refused:
        return refused
    g = game(r, to_int(r.q.get("IDTask")))
    if not g:
        return fail("任务不存在", errorCode=2, errorMsg="任务不存在", data=None)
    subs, total, done = [], 0, 0
    for i, tab in enumerate(g["tabs"]):
        steps = {}
        for j, t in enumerate(tab["tasks"], 1):
            finished = (g["id"], i, str(j)) in r.u.done
            total, done = total + 1, done + finished
            steps[str(j)] = {"TaskContent": t["content"], "State": 2 if finished else 1, "Index": j,
                             "MtTaskFee": t["gold"], "TaskGold": t["gold"], "Unit": "元"}
        subs.append({"Index": i, "Title": tab["title"], "Sort": i, "List": steps})
    account = [{"Key": "用户ID", "Val": str(r.u.uid)}, {"Key": "已完成", "Val": "%d/%d" % (done, total)}] if done else []
    return {"status": 1, "errorCode": 0, "errorMsg": "", "data": {
        "IDTask": g["id"], "Logo": absolute(r.base, g.get("logo", "")), "AppName": g["name"],
        "CredentialID": g["package"], "OpenInstallGuide": False, "MtTaskFeeSum": gold_sum(g),
        "GoldSum": gold_sum(g), "Unit": "元", "UrlDownload": absolute(r.base, g.get("apk", "")),
        "Days": int(g.get("days", 0)), "CanPlay": 1, "AccountInfo": account, "SubTaskList": subs,
        "Raiders": g.get("raiders", [])}}


@route("adtask/notify")
def task_notify(r):
    g, tab, step = game(r, to_int(r.q.get("IDTask"))), to_int(r.q.get("tab")) or 0, r.q.get("step", "1")
    if not g or not 0 <= tab < len(g["tabs"]) or to_int(step) not in range(1, len(g["tabs"][tab]["tasks"]) + 1):
        return fail("任务不存在")
    key = (g["id"], tab, str(to_int(step)))
    if key in r.u.done:
        return fail("该任务已完成")
    t = g["tabs"][tab]["tasks"][to_int(step) - 1]
    c = fen(float(t["gold"]) * 0.9 * float(r.sys.get("divide", 1)) * (0.5 if "充值" in t["content"] else 1))
    r.u.done[key] = now()
    pay(r.u, "apps", c)
    return ok("任务完成", money=yuan(c))


@route("person/taotasknum")
def taotasknum(r):
    return {"status": 1, "num": len({k[0] for k in r.u.done}), "max": int(r.rules["game_target"])}


def gate(r, key):
    need, have = int(r.rules.get(key, 0)), len(invitees(r.u))
    return ok("可以领取") if have >= need else fail("邀请%d位好友后才能做此任务，已邀请%d位" % (need, have))


ROUTES["taskli/taojinxia"] = (lambda r: gate(r, "taojinxia_invites"), True)
ROUTES["taskli/youmixia"] = (lambda r: gate(r, "youmixia_invites"), True)


# ---------------------------------------------------------------- five cards
def tasks_today(u):
    return sum(1 for ts in u.done.values() if day(ts) == day())


def chances_left(r):
    d = day()
    return int(r.rules["card_daily_chances"]) + (d in r.u.card_task) - r.u.card_used.get(d, 0)


@route("person/fucard")
def fucard(r):
    return {"status": 1, "data": dict(r.u.cards)}


@route("person/getfu")
def getfu(r):
    if chances_left(r) <= 0:
        return ok("今天的机会用完了，未能获得福卡")
    weights = r.rules["card_weights"]
    kind = random.choices(list(weights), [weights[k] for k in weights])[0]
    r.u.cards[kind] += 1
    r.u.card_used[day()] = r.u.card_used.get(day(), 0) + 1
    return ok("恭喜你获得一张" + FIVE.get(kind, "万能福"), kind=kind, left=chances_left(r))


@route("person/changefuka")
def changefuka(r):
    t = to_int(r.q.get("type"))
    if t not in range(1, 6):
        return fail("福卡类型不正确")
    if r.u.cards["wanneng"] < 1:
        return fail("没有万能福，不能兑换")
    kind = list(FIVE)[t - 1]
    r.u.cards["wanneng"] -= 1
    r.u.cards[kind] += 1
    return ok("兑换成功，获得一张" + FIVE[kind])


@route("person/mixwufu")
def mixwufu(r):
    missing = [FIVE[k] for k in FIVE if r.u.cards[k] < 1]
    if missing:
        return fail("福卡还没集齐，还差" + "、".join(missing))
    for k in FIVE:
        r.u.cards[k] -= 1
    r.u.cards["wufu"] += 1
    return ok("合成成功")


@route("person/getfumoney")
def getfumoney(r):
    if r.u.cards["wufu"] < 1:
        return fail("还没有合成的五福卡")
    c = random.randint(fen(r.rules["wufu_min"]), fen(r.rules["wufu_max"]))
    r.u.cards["wufu"] -= 1
    pay(r.u, "other", c)
    return ok("恭喜获取奖励", money=yuan(c))


@route("person/taskgetfu")
def taskgetfu(r):
    return {"status": 1, "yizuo": tasks_today(r.u), "biaozhun": int(r.rules["card_task_target"]),
            "wf_status": 1 if day() in r.u.card_task else 0}


@route("person/fustatus")
def fustatus(r):
    need = int(r.rules["card_task_target"])
    if day() in r.u.card_task:
        return fail("今天的任务福卡已领取")
    if tasks_today(r.u) < need:
        return fail("完成%d个任务即可获得福卡" % need)
    r.u.card_task.add(day())  # one more getfu chance today
    return ok("已领取任务福卡机会")


# ---------------------------------------------------------------- invites
ROUTES["person/yousignip"] = ROUTES["person/fenxiangip"] = (lambda r: ok(r.base), False)


@route("person/fenxiang")
def fenxiang(r):
    friends = invitees(r.u)
    return {"status": 1, "yuji": yuan(expected(r.u)), "num": len(friends),
            "xia": sum(len(invitees(v)) for v in friends)}


@route("person/xiauser")
def xiauser(r):
    friends = sorted(invitees(r.u), key=lambda v: -v.created)
    return {"status": 1, "info": [{"uid": v.uid, "uname": v.uname, "avatar": v.avatar, "addtime": v.created}
                                  for v in friends]}


# ---------------------------------------------------------------- account and withdrawals
@route("person/perbenefit")
def perbenefit(r):
    out = {"status": 1, "daymoney": yuan(income(r.u, today=True)), "totalmoney": yuan(income(r.u)),
           "yuji": yuan(expected(r.u)), "money": yuan(balance(r.u))}
    out.update({key: yuan(income(r.u, kind)) for kind, key in KINDS.items()})
    return out


def gaotype(r):
    """1 before the first withdrawal, 0 after it, then -1 unless the user has invited
    rules.invites_per_withdrawal friends for each withdrawal past the first."""
    n = len(r.u.withdrawals)
    if n < 2:
        return 1 - n
    return 0 if len(invitees(r.u)) >= (n - 1) * int(r.rules["invites_per_withdrawal"]) else -1


@route("person/personal")
def personal(r):
    u = r.u
    return {"status": 1, "money": yuan(balance(u)), "gaotype": gaotype(r), "uid": u.uid, "uname": u.uname,
            "avatar": u.avatar, "zfb": u.zfb}


def status_of(w, rules):
    return 1 if now() - w["addtime"] >= int(rules["review_seconds"]) else 0


@route("index/sqDrawcash")
def sqDrawcash(r):
    u, q, sw = r.u, r.q, str(r.sys.get("servicewx", ""))
    try:
        c = fen(q.get("money", ""))
    except (ValueError, OverflowError):
        c = -1
    if c not in [fen(a) for a in r.rules["withdraw_amounts"]]:
        return fail("提现金额不正确")
    typ = 1 if to_int(q.get("type")) == 1 else 0
    if gaotype(r) == -1:
        return fail("提现次数已用完，请先邀请好友")
    if c > balance(u):
        return fail("余额不足")
    if c == 50 and any(w["fen"] == 50 for w in u.withdrawals):
        return {"status": 4, "info": "0.5元提现每人仅限一次，如有疑问请联系客服微信：", "servicewx": sw}
    if u.uid not in {to_int(x) for x in r.rules["wx_bound_uids"]}:
        return {"status": 3, "info": "请先添加客服微信绑定提现账户", "servicewx": sw}
    address = u.zfb if typ == 1 else q.get("address", "").strip()
    if typ == 1 and not address:
        return fail("请先绑定支付宝")
    if typ == 0 and c != 50 and not address:
        return fail("请输入提现微信号")
    w = {"id": len(WITHDRAWALS) + 1, "uid": u.uid, "type": typ, "fen": c, "addtime": now(),
         "address": address, "name": u.zfbname if typ == 1 else q.get("name", "")}
    u.withdrawals.append(w)
    WITHDRAWALS.append(w)
    return {"status": 2, "info": "提现申请已提交，审核后到账", "money": yuan(balance(u))}


@route("person/tirecord", user=False)
def tirecord(r):
    uid = to_int(r.q.get("uid"))
    rows = [w for w in reversed(WITHDRAWALS) if uid is None or w["uid"] == uid]
    return {"status": 1, "data": {"data": [
        {"id": w["id"], "uid": w["uid"], "uname": USERS[w["uid"]].uname, "type": w["type"], "money": yuan(w["fen"]),
         "addtime": w["addtime"], "dstatus": status_of(w, r.rules), "scon": ""} for w in rows]}}


@route("person/bindali")
def bindali(r):
    account, name = r.q.get("address", "").strip(), r.q.get("name", "").strip()
    if not account or not name:
        return fail("请填写支付宝账号和真实姓名")
    r.u.zfb, r.u.zfbname = account, name
    return ok("绑定成功", aliacount=account)


# ---------------------------------------------------------------- sign-in and coins
def streak(u):
    t = now() if day() in u.signs else now() - 86400
    n = 0
    while day(t - n * 86400) in u.signs:
        n += 1
    return n


@route("signapi/sign")
def sign(r):
    if day() in r.u.signs:
        return fail("今日已签到")
    points = random.randint(int(r.rules["sign_points_min"]), int(r.rules["sign_points_max"]))
    r.u.signs.add(day())
    r.u.coins += points
    SIGNS.append((now(), r.u.uid, points))
    return ok("签到成功", points=points, days=streak(r.u), coins=r.u.coins)


@route("signapi/yousign")
def yousign(r):
    today = [s for s in reversed(SIGNS) if day(s[0]) == day()]
    return {"status": 1, "signed": int(day() in r.u.signs), "total": len(today),
            "data": [{"uid": uid, "uname": USERS[uid].uname, "avatar": USERS[uid].avatar, "points": p, "addtime": ts}
                     for ts, uid, p in today[:4]]}


def yao_pending(r):
    return min(int(r.rules["yao_max"]), (now() - r.u.yao_last) * int(r.rules["yao_per_hour"]) // 3600)


@route("person/yaojia")
def yaojia(r):
    return {"status": 1, "coins": r.u.coins, "pending": yao_pending(r),
            "worth": yuan(r.u.coins * 100 // int(r.rules["yao_rate"]))}


@route("person/yaojine")
def yaojine(r):
    n = yao_pending(r)
    if n <= 0:
        return fail("暂时没有可领取的元宝")
    r.u.coins += n
    r.u.yao_last = now()
    return ok("领取成功，获得%d元宝" % n, num=n, coins=r.u.coins)


@route("person/getyaomoney")
def getyaomoney(r):
    try:
        c = fen(r.q.get("money", ""))
    except (ValueError, OverflowError):
        c = 0
    if c <= 0:
        return fail("兑换金额不正确")
    need = -(-c * int(r.rules["yao_rate"]) // 100)
    if r.u.coins < need:
        return fail("元宝不足，需要%d元宝" % need)
    r.u.coins -= need
    pay(r.u, "other", c)
    return ok("兑换成功", money=yuan(c), coins=r.u.coins)


# ---------------------------------------------------------------- stand-ins: offer wall, upgrade
def offer_json(r, o):
    return {"id": o["id"], "type": o.get("type", 1), "name": o["name"], "packageName": o["package"],
            "iconUrl": absolute(r.base, o.get("icon", "")), "size": o.get("size", ""), "version": o.get("version", ""),
            "slogan": o.get("slogan", ""), "description": o.get("description", ""), "taskSteps": o.get("steps", ""),
            "points": int(o.get("points", 0)), "status": int(o.get("status", 0)),
            "rewardsCount": int(o.get("rewards", 0)), "downloadUrl": absolute(r.base, o.get("apk", "")),
            "extraTasks": [{"desc": e["desc"], "points": int(e["points"]), "status": int(e.get("status", 0))}
                           for e in o.get("extra", [])]}


def offerwall_list(r):
    t = to_int(r.q.get("type")) or 1
    page, count = max(1, to_int(r.q.get("page")) or 1), max(1, to_int(r.q.get("count")) or 20)
    offers = [o for o in r.d["offers"] if o.get("type", 1) == t]
    return {"status": 1, "type": t, "page": page, "count": count, "total": len(offers),
            "offers": [offer_json(r, o) for o in offers[(page - 1) * count:page * count]]}


def offerwall_detail(r):
    o = next((o for o in r.d["offers"] if o["id"] == to_int(r.q.get("id"))), None)
    return {"status": 1, "offer": offer_json(r, o)} if o else fail("没有这个任务")


def upgrade(r):
    v = r.d["version"]
    latest = int(v["versionCode"])
    if latest <= (to_int(r.q.get("versionCode")) or 0):
        return {"upgrade": False, "versionCode": latest}
    path = os.path.join(FILES, os.path.basename(v["apk"]))
    return {"upgrade": True, "versionCode": latest, "title": v.get("title", ""), "newFeature": v.get("newFeature", ""),
            "fileSize": os.path.getsize(path) if os.path.isfile(path) else 0, "apkUrl": absolute(r.base, v["apk"])}


def page_html(title, body):
    return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>%s</title></head><body><h3>%s</h3>%s"
            "</body></html>" % (title, title, body)).encode("utf-8")


# ---------------------------------------------------------------- HTTP
def parse_query(qs):
    """Values may arrive raw (not URL-encoded): split on & and the first =; a piece that is no key=value
    belongs to the value before it (e.g. an avatar URL with its own '&')."""
    out, last = {}, None
    for piece in qs.split("&"):
        key, eq, value = piece.partition("=")
        if last is not None and (not eq or not key.replace("_", "").isalnum()):
            out[last] += "&" + unquote(piece, errors="replace")
        elif piece:
            out[unquote(key)] = unquote(value, errors="replace")
            last = unquote(key)
    return out


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def parse_request(self):
        """Tolerates a raw request line: bytes >= 0x80 and spaces inside the URL get %-encoded."""
        line = self.raw_requestline.rstrip(b"\r\n")
        words = line.split(b" ")
        if len(words) > 3 and words[-1].startswith(b"HTTP/"):
            words = [words[0], b"%20".join(words[1:-1]), words[-1]]
        self.raw_requestline = b"".join(b"%%%02X" % c if c >= 0x80 else bytes([c])
                                        for c in b" ".join(words)) + b"\r\n"
        return super().parse_request()

    def send(self, code, body, ctype, extra=()):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in extra:
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def send_json(self, obj, code=200):
        self.send(code, json.dumps(obj, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def do_GET(self):
        path, _, qs = self.path.partition("?")
        path = unquote(path).rstrip("/") or "/"
        base = "http://" + (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1])
        try:
            if path.startswith("/files/"):
                return self.send_file(path[len("/files/"):])
            with LOCK:
                r = Req(parse_query(qs), base)
                if path.startswith("/index.php/index/"):
                    name = path[len("/index.php/index/"):]
                    if name not in ROUTES:
                        return self.send_json(fail("没有这个接口：" + name), 404)
                    f, needs_user = ROUTES[name]
                    return self.send_json(fail(NOUSER) if needs_user and not r.u else f(r))
                pages = {"/offerwall/list": offerwall_list, "/offerwall/detail": offerwall_detail, "/upgrade": upgrade}
                if path in pages:
                    return self.send_json(pages[path](r))
                if path == "/hongbao/download.php":
                    return self.send(200, page_html("红包 下载", "<p>邀请码：%s</p><p><a href='%s'>下载安装</a></p>" % (
                        r.q.get("pid", ""), absolute(base, r.d["version"]["apk"]))), "text/html; charset=utf-8")
            self.send_json(fail("没有这个地址：" + path), 404)
        except Exception as e:  # an answer, never a dead connection
            traceback.print_exc()
            self.send_json(fail("服务器错误：%s" % e), 500)

    do_HEAD = do_GET

    def send_file(self, name):
        full = os.path.join(FILES, os.path.basename(name))
        if not os.path.isfile(full):
            return self.send_json(fail("没有这个文件"), 404)
        with open(full, "rb") as f:
            data = f.read()
        ctype = {".png": "image/png", ".apk": "application/vnd.android.package-archive"}.get(
            os.path.splitext(full)[1], "application/octet-stream")
        rng = self.headers.get("Range", "")
        start = to_int(rng[len("bytes="):].split("-")[0]) if rng.startswith("bytes=") else None
        if start is not None and 0 <= start < len(data):  # resumed download
            return self.send(206, data[start:], ctype, [("Content-Range", "bytes %d-%d/%d" % (start, len(data) - 1, len(data))),
                                                        ("Accept-Ranges", "bytes")])
        self.send(200, data, ctype, [("Accept-Ranges", "bytes")])


def main():
    global CAT
    ap = argparse.ArgumentParser(description="Local replacement of the hongbao app's server.")
    ap.add_argument("--port", type=int, default=8123, help="port on 127.0.0.1 (0: any free one)")
    ap.add_argument("--data", default=os.path.join(HERE, "data.json"), help="catalogue file")
    args = ap.parse_args()
    CAT = Catalogue(args.data)
    CAT.get()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("hongbao server on http://127.0.0.1:%d (data: %s)" % (server.server_address[1], args.data), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
