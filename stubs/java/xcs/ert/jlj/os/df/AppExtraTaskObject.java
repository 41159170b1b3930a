// Stand-in for the offer-wall SDK's extra task of an offer (text, points, status).
package xcs.ert.jlj.os.df;

import java.io.Serializable;

public class AppExtraTaskObject implements Serializable {
    private static final long serialVersionUID = 1L;
    String adText;
    int points, status;

    public String getAdText() {
        return adText;
    }

    public int getPoints() {
        return points;
    }

    public int getStatus() {
        return status;
    }
}
