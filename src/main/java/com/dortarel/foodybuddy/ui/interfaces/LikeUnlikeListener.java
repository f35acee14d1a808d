/*
 * commentId identifies the target. liked is a boxed Boolean, so it can be null.
 */
package com.dortarel.foodybuddy.ui.interfaces;

/**
 * Like or unlike tap on a recipe or recipe comment: liked is the new state.
 */
public interface LikeUnlikeListener {
    void likeUnlikeComment(Boolean liked, String commentId);
}
