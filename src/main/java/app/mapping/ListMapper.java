package app.mapping;

import java.util.List;

/** Turns a loaded list into the list to show. */
public interface ListMapper {
    List<?> map(List<?> items);
}
