// Stand-in for the obromex multisim SDK (com.obromex.multisim), which no registry serves: only the members this app calls.
package com.obromex.multisim.provider;

public abstract class BaseSimProvider implements SimProvider {
}
