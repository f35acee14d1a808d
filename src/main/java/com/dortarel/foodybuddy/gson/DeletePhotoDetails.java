package com.dortarel.foodybuddy.gson;

/** Entry of DeletePhotoData; no field of it is read. */
public class DeletePhotoDetails {
}
