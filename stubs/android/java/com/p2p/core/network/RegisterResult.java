// Stand-in for the P2P SDK's register result.
package com.p2p.core.network;

public class RegisterResult {
    public String error_code;
}
