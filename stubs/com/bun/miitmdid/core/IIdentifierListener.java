// Stand-in for the MSA device-id listener, which is not served by any registry.
package com.bun.miitmdid.core;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, String oaid);
}
