// Stand-in for the offer-wall SDK's list callback (called on the main thread).
package xcs.ert.jlj.os.df;

import android.content.Context;

public interface AppSummaryDataInterface {
    void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list);

    void onLoadAppSumDataFailedWithErrorCode(int errorCode);

    void onLoadAppSumDataFailed();
}
