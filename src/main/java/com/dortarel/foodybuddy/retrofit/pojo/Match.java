/*
 * Holds one match record as Gson reads it from JSON. Each field is bound to a snake_case key by
 * @SerializedName, and the plain getters and setters pass values through without checking or
 * converting them.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Match {

/**
 * The ids are boxed Integer, so an absent or null "id" leaves null rather than 0, and unboxing
 * that into an int throws NullPointerException.
 */
@SerializedName("id")
@Expose
public Integer id;
@SerializedName("team1_id")
@Expose
public Integer team1Id;
@SerializedName("team1_name")
@Expose
public String team1Name;
/**
 * Scores are typed as String, so any comparison or arithmetic needs a parse first, and a missing
 * key leaves null.
 */
@SerializedName("team1_score")
@Expose
public String team1Score;
@SerializedName("team2_id")
@Expose
public Integer team2Id;
@SerializedName("team2_name")
@Expose
public String team2Name;
@SerializedName("team2_score")
@Expose
public String team2Score;

public Integer getId() {
return id;
}

public Integer getTeam1Id() {
return team1Id;
}

public String getTeam1Name() {
return team1Name;
}

public String getTeam1Score() {
return team1Score;
}

public Integer getTeam2Id() {
return team2Id;
}

public String getTeam2Name() {
return team2Name;
}

public String getTeam2Score() {
return team2Score;
}

public void setId(Integer id) {
this.id = id;
}

public void setTeam1Id(Integer team1Id) {
this.team1Id = team1Id;
}

public void setTeam1Name(String team1Name) {
this.team1Name = team1Name;
}

public void setTeam1Score(String team1Score) {
this.team1Score = team1Score;
}

public void setTeam2Id(Integer team2Id) {
this.team2Id = team2Id;
}

public void setTeam2Name(String team2Name) {
this.team2Name = team2Name;
}

public void setTeam2Score(String team2Score) {
this.team2Score = team2Score;
}
}
