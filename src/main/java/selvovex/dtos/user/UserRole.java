/*
 * Defines the user roles and parses role names, yielding empty rather than throwing on an unknown
 * name.
 */
package selvovex.dtos.user;

import java.util.Optional;

public enum UserRole {
    DASHBOARD_APP_USER,
    RPT_ADMIN,
    OI_APP_USER,
    GRP_ADMIN,
    MULTI_CONFIGS,
    MOBILE_ADMIN;

    /**
     * Matching is exact and case-sensitive; a null name still throws NullPointerException, because
     * only IllegalArgumentException is caught.
     */
    public static Optional<UserRole> valueOfOpt(String name) {
        try {
            return Optional.of(UserRole.valueOf(name));
        } catch (IllegalArgumentException e) {
            return Optional.empty();
        }
    }
}
