/*
 * Declares an empty Serializable class with no fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.io.Serializable;

public class MenuThemeCategoryData implements Serializable {
}
