// Stand-in for the offer-wall SDK's list of an offer's extra tasks.
package xcs.ert.jlj.os.df;

import java.util.ArrayList;

public class AppExtraTaskObjectList extends ArrayList<AppExtraTaskObject> {
    private static final long serialVersionUID = 1L;
}
