/*
 * Holds one static path that the whole app shares.
 */
package com.evnolia.util;

/**
 * Where the app saves pictures: the pictures folder in its external files, which needs no
 * permission. AppController sets it and makes the folder when the app starts.
 */
public class data {
    /**
     * Null until AppController.onCreate sets it.
     */
    public static String image_folder;
}
