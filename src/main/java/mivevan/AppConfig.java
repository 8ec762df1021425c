/*
 * Static settings resolved at class load: the app type is 0 when ads are enabled and 1 otherwise,
 * and the product id follows from the type.
 */
package mivevan;

public class AppConfig {
    /**
     * Must stay declared above productId, because static initializers run in textual order and
     * resolveProductId reads appType.
     */
    private static int appType = resolveAppType();
    public static final int productId = resolveProductId();

    private static int resolveAppType() {


        if (!AdKeys.adsEnabled) {

            return 1;
        } else if (AdKeys.adsEnabled) {
            return 0;
        } else {
            throw new IllegalArgumentException("app type is not free nor paid");
        }
    }


    public static String getAppName() {

        return "Bubble Pops";
    }


    private static int resolveProductId() {
        switch (appType) {
            case 0:
                return 35979895;
            case 1:
                return 34440902;
            default:
                throw new IllegalArgumentException("invalid app type");
        }
    }
}
