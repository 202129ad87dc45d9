/*
 * Exposes this app's C2D_MESSAGE permission name as a string constant.
 */
package app.zalbetia.scorecard;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.zalbetia.scorecard.permission.C2D_MESSAGE";
    }
}
