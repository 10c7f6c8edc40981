-- the cash-flow hook keeps the cases in step with saved and deleted vouchers
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASSCF0000001', 10, 'gl', 'save', 'nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASSCF0000002', 10, 'gl', 'delete', 'nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO', 'Y', 'gl');
