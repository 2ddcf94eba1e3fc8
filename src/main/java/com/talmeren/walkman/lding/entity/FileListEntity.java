/*
 * File entry holder: a type defaulting to 0, a key, a name, a download path, and name and URL
 * arrays.
 */
package com.talmeren.walkman.lding.entity;

public class FileListEntity {
    public  int type = 0 ;
    public String  key ;
    public String name ;
    public String downloadPath;
    public String[] names;
    public String[] urls;
}
