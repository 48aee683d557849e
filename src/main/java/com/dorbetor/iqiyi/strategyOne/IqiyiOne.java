package com.dorbetor.iqiyi.strategyOne;

import com.dorbetor.ess.strategyOne.EssOne;

/**
 * gostyle 501: nothing sets this channel apart, so it plays EssOne's flows.
 */
public class IqiyiOne extends EssOne {
}
