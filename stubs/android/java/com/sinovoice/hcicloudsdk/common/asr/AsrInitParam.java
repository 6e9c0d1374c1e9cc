// Stand-in for the speech SDK's AsrInitParam (SDK not served): the recogniser's init parameters.
package com.sinovoice.hcicloudsdk.common.asr;

import com.sinovoice.hcicloudsdk.common.BaseConfig;

public class AsrInitParam extends BaseConfig {
}
