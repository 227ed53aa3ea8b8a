// Stand-in for Minecraft's AttributeInstance: one attribute of one entity.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    // No modifiers here, so the value is the base value.
    public double getValue() {
        return baseValue;
    }
}
