package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;

/**
 * The member's sticker points and whether the shop shows them.
 */
public class StickerPointInfo {

    private Boolean shouldShowStickerPoint;
    private BigDecimal stickerPoint;

    public Boolean getShouldShowStickerPoint() {
        return shouldShowStickerPoint;
    }

    public BigDecimal getStickerPoint() {
        return stickerPoint;
    }
}
