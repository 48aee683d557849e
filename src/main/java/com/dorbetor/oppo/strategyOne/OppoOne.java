package com.dorbetor.oppo.strategyOne;

import com.dorbetor.ess.strategyOne.EssOne;

/**
 * gostyle 201 and 301: nothing sets this channel apart, so it plays EssOne's flows.
 */
public class OppoOne extends EssOne {
}
