// Stand-in for the offer-wall SDK's page of offers, with the install limit and count.
package xcs.ert.jlj.os.df;

import java.util.ArrayList;

public class AppSummaryObjectList extends ArrayList<AppSummaryObject> {
    private static final long serialVersionUID = 1L;
    int installLimit, installTimes;

    public int getInstallLimit() {
        return installLimit;
    }

    public int getInstallTimes() {
        return installTimes;
    }
}
