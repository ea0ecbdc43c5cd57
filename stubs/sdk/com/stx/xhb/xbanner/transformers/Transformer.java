// Stand-in for XBanner's page transformer choice (no registry serves that library): accepted by the
// stand-in banner, which turns pages without an effect.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Scale
}
