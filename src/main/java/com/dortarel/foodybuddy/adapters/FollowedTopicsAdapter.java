/*
 * An empty adapter class with no members and no behaviour.
 */
package com.dortarel.foodybuddy.adapters;

public class FollowedTopicsAdapter {
}
