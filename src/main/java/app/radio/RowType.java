/*
 * Row kinds that serviceRadioAction takes as player commands. The argument-free kinds are
 * singletons matched by identity; PositionedRow and IndexedRow carry a value and are matched by
 * type.
 */
package app.radio;

public interface RowType {
    /**
     * The constructors are implicit and public, so a fresh new LoadingRow() is allowed but fails
     * the == checks; pass INSTANCE instead.
     */
    final class LoadingRow implements RowType { public static final LoadingRow INSTANCE = new LoadingRow(); }
    final class TitleRow implements RowType { public static final TitleRow INSTANCE = new TitleRow(); }
    final class EmptyRow implements RowType { public static final EmptyRow INSTANCE = new EmptyRow(); }
    final class AdRow implements RowType { public static final AdRow INSTANCE = new AdRow(); }
    final class SpacerRow implements RowType { public static final SpacerRow INSTANCE = new SpacerRow(); }
    final class ErrorRow implements RowType { public static final ErrorRow INSTANCE = new ErrorRow(); }
    final class MoreRow implements RowType { public static final MoreRow INSTANCE = new MoreRow(); }
    final class DividerRow implements RowType { public static final DividerRow INSTANCE = new DividerRow(); }
    /**
     * The position is handed to seekTo, which takes milliseconds.
     */
    final class PositionedRow implements RowType { public final int position; public PositionedRow(int position) { this.position = position; } }
    final class IndexedRow implements RowType { public final int index; public IndexedRow(int index) { this.index = index; } }
}
