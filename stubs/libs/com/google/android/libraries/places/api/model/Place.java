// Stand-in for the Places SDK (com.google.android.libraries.places), which is served only as 6.x, too new for this build: only the members this app calls.
package com.google.android.libraries.places.api.model;

public abstract class Place {
}
