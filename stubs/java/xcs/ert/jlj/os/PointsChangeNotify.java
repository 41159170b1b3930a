// Stand-in for the offer-wall SDK's points-balance listener.
package xcs.ert.jlj.os;

public interface PointsChangeNotify {
    void onPointBalanceChange(float pointsBalance);
}
