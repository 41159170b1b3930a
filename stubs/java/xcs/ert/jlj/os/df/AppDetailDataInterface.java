// Stand-in for the offer-wall SDK's detail callback (called on the main thread).
package xcs.ert.jlj.os.df;

import android.content.Context;

public interface AppDetailDataInterface {
    void onLoadAppDetailDataSuccess(Context context, AppDetailObject detail);

    void onLoadAppDetailDataFailedWithErrorCode(int errorCode);

    void onLoadAppDetailDataFailed();
}
