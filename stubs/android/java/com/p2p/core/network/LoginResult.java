// Stand-in for the P2P SDK's login result.
package com.p2p.core.network;

public class LoginResult {
    public String error_code, contactId, rCode1, rCode2, phone, email, sessionId, countryCode;
}
