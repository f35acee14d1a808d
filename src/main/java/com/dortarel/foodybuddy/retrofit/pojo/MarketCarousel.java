package com.dortarel.foodybuddy.retrofit.pojo;

/** Carousel entry of MarketData; no field of it is read. */
public class MarketCarousel {
}
