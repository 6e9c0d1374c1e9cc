// Stand-in for the speech SDK's InitParam (SDK not served): the system init parameters.
package com.sinovoice.hcicloudsdk.common;

public class InitParam extends BaseConfig {
}
