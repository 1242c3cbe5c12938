package app.viewmodel;

import androidx.lifecycle.x0_2;

import java.util.LinkedHashMap;

public final class StateViewModel extends x0_2 {
    public LinkedHashMap itemsById = new LinkedHashMap<>();
    public LinkedHashMap itemsByKey = new LinkedHashMap<>();
}
