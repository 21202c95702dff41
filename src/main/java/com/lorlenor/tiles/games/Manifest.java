package com.lorlenor.tiles.games;

/**
 * Holds the permission name strings that this app declares.
 */
public final class Manifest {
  /**
   * The name is prefixed with the application id, so it differs per app.
   */
  public static final class permission {
    /**
     * Permission to receive remote notifications from Google Play Services
     **/
    public static final String C2D_MESSAGE = "com.survivalonraft.game.permission.C2D_MESSAGE";
  }
}
