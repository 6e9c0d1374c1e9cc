// Stand-in for the speech SDK's AsrConfig (SDK not served): the parameters of one recognition.
package com.sinovoice.hcicloudsdk.common.asr;

import com.sinovoice.hcicloudsdk.common.BaseConfig;

public class AsrConfig extends BaseConfig {
}
