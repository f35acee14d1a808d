package com.dortarel.foodybuddy.retrofit.pojo;

/** Question entry of ToolsFaqData; no field of it is read. */
public class ToolsQuestion {
}
