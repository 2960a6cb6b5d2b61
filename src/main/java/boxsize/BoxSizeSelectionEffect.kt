package boxsize

/**
 * The box-size sheet's one-shot effects, sent through BoxSizeSelectionViewModel's event channel.
 */
sealed class BoxSizeSelectionEffect
