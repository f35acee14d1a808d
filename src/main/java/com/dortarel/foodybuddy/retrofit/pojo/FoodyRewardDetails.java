package com.dortarel.foodybuddy.retrofit.pojo;

import java.io.Serializable;

/** Reward details of a FoodyUnseenQuestReward; Serializable like its holder. */
public class FoodyRewardDetails implements Serializable {
}
