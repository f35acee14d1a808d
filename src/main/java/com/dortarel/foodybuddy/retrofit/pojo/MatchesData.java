/*
 * Carries one match entry in a wider form than Match, adding full team names, a match time and
 * scheduling and audit timestamps. Every field here is a String bound to its snake_case JSON key
 * by @SerializedName, including ids and scores. Getters and setters pass values straight through
 * with no parsing, so numeric or date handling falls to the caller. Any key absent from the JSON
 * leaves its field null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchesData {

@SerializedName("created_at")
@Expose
public String createdAt;
/**
 * The id is a String here while Match types it as Integer, so comparing ids across the two classes
 * needs a conversion.
 */
@SerializedName("id")
@Expose
public String id;
/**
 * matchTime, scheduledAt, createdAt and updatedAt are raw strings. Nothing in this class parses
 * them, so their format is whatever the JSON holds.
 */
@SerializedName("match_time")
@Expose
public String matchTime;
@SerializedName("scheduled_at")
@Expose
public String scheduledAt;
/**
 * The full names sit beside the shorter team1Name and team2Name. Each of the four is filled
 * independently from its own key, so one can be present while another is null.
 */
@SerializedName("team1_full_name")
@Expose
public String team1FullName;
@SerializedName("team1_id")
@Expose
public String team1Id;
@SerializedName("team1_name")
@Expose
public String team1Name;
@SerializedName("team1_score")
@Expose
public String team1Score;
@SerializedName("team2_full_name")
@Expose
public String team2FullName;
@SerializedName("team2_id")
@Expose
public String team2Id;
@SerializedName("team2_name")
@Expose
public String team2Name;
@SerializedName("team2_score")
@Expose
public String team2Score;
@SerializedName("updated_at")
@Expose
public String updatedAt;

public String getCreatedAt() {
return createdAt;
}

public String getId() {
return id;
}

public String getMatchTime() {
return matchTime;
}

public String getScheduledAt() {
return scheduledAt;
}

public String getTeam1FullName() {
return team1FullName;
}

public String getTeam1Id() {
return team1Id;
}

public String getTeam1Name() {
return team1Name;
}

public String getTeam1Score() {
return team1Score;
}

public String getTeam2FullName() {
return team2FullName;
}

public String getTeam2Id() {
return team2Id;
}

public String getTeam2Name() {
return team2Name;
}

public String getTeam2Score() {
return team2Score;
}

public String getUpdatedAt() {
return updatedAt;
}

public void setCreatedAt(String createdAt) {
this.createdAt = createdAt;
}

public void setId(String id) {
this.id = id;
}

public void setMatchTime(String matchTime) {
this.matchTime = matchTime;
}

public void setScheduledAt(String scheduledAt) {
this.scheduledAt = scheduledAt;
}

public void setTeam1FullName(String team1FullName) {
this.team1FullName = team1FullName;
}

public void setTeam1Id(String team1Id) {
this.team1Id = team1Id;
}

public void setTeam1Name(String team1Name) {
this.team1Name = team1Name;
}

public void setTeam1Score(String team1Score) {
this.team1Score = team1Score;
}

public void setTeam2FullName(String team2FullName) {
this.team2FullName = team2FullName;
}

public void setTeam2Id(String team2Id) {
this.team2Id = team2Id;
}

public void setTeam2Name(String team2Name) {
this.team2Name = team2Name;
}

public void setTeam2Score(String team2Score) {
this.team2Score = team2Score;
}

public void setUpdatedAt(String updatedAt) {
this.updatedAt = updatedAt;
}
}
