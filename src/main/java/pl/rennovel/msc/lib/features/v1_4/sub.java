package pl.rennovel.msc.lib.features.v1_4;

public class sub {
}
