// Stand-in for the offer-wall SDK's page of offers. The local offer wall sets no install limit, so
// the limit and the installs counted against it are 0.
package xcs.ert.jlj.os.df;

import java.util.ArrayList;

public class AppSummaryObjectList extends ArrayList<AppSummaryObject> {
    private static final long serialVersionUID = 1L;

    public int getInstallLimit() {
        return 0;
    }

    public int getInstallTimes() {
        return 0;
    }
}
