package apps.android.dita.widget;

/**
 * Defines a <code>class</code> for grouping necessary information
 * about a widget module.
 */
public class ModuleInfo {
	public String name;
	/**
	 * Pairs a module name with its implementing class; the bound admits only WidgetModule
	 * subclasses.
	 */
	public Class<? extends WidgetModule> moduleClass;
	
	/**
	 * Holds information necessary for a module in the modules map.
	 * @param name The name of the module.
	 * @param moduleClass The class that the module implements.
	 */
	public ModuleInfo(String name, Class<? extends WidgetModule> moduleClass) {
		this.name = name;
		this.moduleClass = moduleClass;
	}
}
