/*
 * Static helpers for URL schemes, percentages, distance-based league ranks and image placeholders,
 * plus a Constants holder of base URLs and shared string keys.
 */
package i.corp.vtcpanel.utils;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class Utils {

    // Inserts an 's' after "http" when the URL is not already https
    public static String checkHttps(String url) {
        String result;
        if (url.isEmpty()) {
            result = url;
        } else if (url.charAt(4) != 's') {
            result = url.substring(0, 4) + "s" + url.substring(4);
        } else {
            result = url;
        }

        return result;
    }

    public static int calculatePercent(int completed, int total) {
        int result;
        // Testing completed first returns 0 without dividing; otherwise integer division
        // truncates, so 3 of 8 gives 300 / 8 = 37.
        if (completed != 0) {
            result = completed * 100 / total;
        } else {
            result = 0;
        }

        return result;
    }

    public static int checkLeague(double distancePerDay) {
        int result = 0;
        // Lower numbers mean higher leagues: 1200 per day falls in the 1000 to 1500 band and gives
        // 2, and because the bounds are strict, exactly 500, 1000 or 1500 matches no branch and
        // leaves 0.
        if (distancePerDay < 500) {
            result = 4;
        } else if (distancePerDay > 500 && distancePerDay < 1000) {
            result = 3;
        } else if (distancePerDay > 1000 && distancePerDay < 1500) {
            result = 2;
        } else if (distancePerDay > 1500) {
            result = 1;
        }

        return result;
    }

    // Drops the view's pending Picasso load, e.g. a reused row's, and shows the given drawable.
    public static void showPlaceholder(ImageView imageView, int drawableRes) {
        Picasso.get().cancelRequest(imageView);
        imageView.setImageResource(drawableRes);
    }

    public static class Constants {
        public static final float CONTRACT_CANCEL_COST = 20.00f;

        public static final String API_URL = "https://trucking-portal.example";
        public static final String TRUCKERSMP_API_URL = "https://api.truckersmp.com";

        public static final String TRUCKERS_URL = "https://truckersmp.com/user/";
        public static final String STEAM_URL = "https://steamcommunity.com/profiles";

        public static final String USER_COMPANY_ID = "userCompanyID";
        public static final String USER_ID = "userID";
        public static final String USER_MONEY_KEY = "userMoney";
        public static final String USER_TOKEN = "userToken";
        public static final String CONVOY_ID = "convoyID";
        public static final String GAME_ID = "gameID";
        public static final String IMAGE_ID = "imageID";
        public static final String STATS_ID = "statID";
        public static final String USER_DATA = "userData";
        public static final String ONE_DAY = "oneDay";
        public static final String ONE_WEEK = "oneWeek";

        /**
         * The page value is a String so that it matches the String page parameters of APIService.
         */
        public static final String DEFAULT_PAGE = "0";

    }
}
