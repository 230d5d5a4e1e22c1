// Stand-in for Brigadier.
package com.mojang.brigadier.context;

import java.util.*;

public class CommandContext<S> {
    private final S source;
    public final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(S source) { this.source = source; }

    public S getSource() { return source; }
}
