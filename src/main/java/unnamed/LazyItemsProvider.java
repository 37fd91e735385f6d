/*
 * Connects a lazy list's item provider and key index map to composition. getItemCount reads the
 * count from the ListItemProvider content. getKey resolves one key per index, and RenderItem
 * composes one item inside a pinnable wrapper. Equality and hashing rest only on itemProvider, so
 * two instances that differ only in state or keyIndexMap compare equal.
 */
package unnamed;

// Provide individual items with their key and pass them to content
public final class LazyItemsProvider {
    public final TimedAction state;
    public final androidx.compose.foundation.lazy.layout.b itemProvider;
    public final androidx.compose.foundation.lazy.layout.c keyIndexMap;

    public LazyItemsProvider(TimedAction state, ListItemProvider itemProvider,
            androidx.compose.foundation.lazy.layout.c keyIndexMap) {
        this.state = state;
        this.itemProvider = itemProvider;
        this.keyIndexMap = keyIndexMap;
    }

    public final void RenderItem(int index, Object key, GroupComposer composer, int changed) {
        composer.startRestartGroup(-1201380429);
        // Builds change flags: index gives 4 if changed else 2, key gives 32 else 16, and this
        // gives 256 else 128. The caller's changed bits are merged in.
        int dirty = (composer.changedInt(index) ? 4 : 2) | changed | (composer.changed(key) ? 32 : 16)
                | (composer.changedInstance(this) ? 256 : 128);
        // The body is skipped only when the bits under mask 0x93 equal 146. That happens when
        // index, key and this all took their no-change values (2, 16, 128) and bit 1 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The flags are remapped for pinnableItem: dirty >> 3 & 0xe moves key's 16/32 to 2/4,
            // dirty << 3 & 0x70 moves index's 2/4 to 16/32, and 0xc00 is always added.
            LazyPinning.pinnableItem(key, index, state.pinnedItems,
                    ApiUtil.composableLambda(1142237095, new ItemContentLambda(this, index), composer), composer,
                    dirty >> 3 & 0xe | 0xc00 | dirty << 3 & 0x70);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        // The scope gets a RenderItemRestart holding the same index, key and changed, so the group
        // can be run again with them.
        if (scope != null) {
            scope.block = new RenderItemRestart(this, index, key, changed);
        }
    }

    public final int getItemCount() {
        return ((ListItemProvider) itemProvider).content.itemCount;
    }

    public final Object getKey(int index) {
        Object[] keys = keyIndexMap.b;
        // The index is shifted by keyIndexMap.c and looked up in keyIndexMap.b. For example, with
        // c = 10 and five slots, index 12 reads slot 2, while index 9 or a null slot falls back to
        // itemProvider.a(index).
        int offset = index - keyIndexMap.c;
        Object key;
        if (offset >= 0 && offset < keys.length) {
            key = keys[offset];
        } else {
            key = null;
        }
        if (key == null) {
            return itemProvider.a(index);
        }
        return key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LazyItemsProvider)) {
            return false;
        }
        return Checks.areEqual(itemProvider, ((LazyItemsProvider) other).itemProvider);
    }

    @Override
    public final int hashCode() {
        return itemProvider.hashCode();
    }
}
