package com.brisavex.base.view.recyclerview

import app.decoration.SpacingItemDecoration

/**
 * The spacing decoration under the name the list screens of this module use; see
 * [SpacingItemDecoration] for the arguments.
 */
class SpaceItemDecoration @JvmOverloads constructor(
    horizontalSpacing: Int,
    verticalSpacing: Int,
    includeEdge: Boolean = false,
    includeVerticalEdge: Boolean = includeEdge
) : SpacingItemDecoration(horizontalSpacing, verticalSpacing, includeEdge, includeVerticalEdge)
