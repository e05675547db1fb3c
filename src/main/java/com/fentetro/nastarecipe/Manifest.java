/*
 * Declares the C2D_MESSAGE permission name as a string constant.
 */
package com.fentetro.nastarecipe;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.bestrecipe.berlin.permission.C2D_MESSAGE";
  }
}
