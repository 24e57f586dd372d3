/*
 * Function object whose m call passes the owner's outer object to the given ge.f_2 through r. It
 * then returns the result of invoking that outer object's block.
 */
package ui.adapter;

public final class ActionInvoker implements zb.l_2 {
    public final DescriptorBase.DefaultTypeSupplier owner;

    public ActionInvoker(DescriptorBase.DefaultTypeSupplier owner) {
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        ge.f_2 refiner = (ge.f_2) obj;
        DescriptorBase.DefaultTypeSupplier supplier = this.owner;
        refiner.r(supplier.outer);
        return (fe.n0_2) supplier.outer.block.invoke();
    }
}
