package com.dortarel.foodybuddy.gson;

public class SendWishResponse {
}
