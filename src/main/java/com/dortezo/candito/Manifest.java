/*
 * Declares one permission name as a string constant inside a nested class.
 */
package com.dortezo.candito;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.dortezo.candito.permission.C2D_MESSAGE";
  }
}
