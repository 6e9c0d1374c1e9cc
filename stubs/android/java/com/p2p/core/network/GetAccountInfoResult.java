// Stand-in for the P2P SDK's account-info result.
package com.p2p.core.network;

public class GetAccountInfoResult {
    public String error_code, email, phone;
}
