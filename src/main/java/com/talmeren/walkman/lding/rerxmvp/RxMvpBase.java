/*
 * Declares an empty class with no fields or methods.
 */
package com.talmeren.walkman.lding.rerxmvp;

public class RxMvpBase {
}
