/*
 * Declares an empty public class with no fields or methods.
 */
package com.sysazo.video;

public class DTO {
}
