insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASS000000001', 1, 'gl', 'save', 'nc.bs.gl.voucher.CherkAssVo', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASS000000002', 2, 'gl', 'save', 'nc.bs.gl.voucher.VoucherUserDAO', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASS000000003', 1, 'gl', 'sign', 'nc.bs.gl.vouchersign.VoucherSignCheckBO', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASS000000004', 2, 'gl', 'sign', 'nc.bs.gl.voucher.VoucherUserDAO', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASS000000005', 1, 'gl', 'check', 'nc.bs.gl.voucher.VoucherUserDAO', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASS000000006', 1, 'gl', 'tally', 'nc.bs.gl.voucher.VoucherUserDAO', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASS000000007', 1, 'gl', null, 'nc.bs.gl.checkvoucher.CheckVoucher', 'Y', null);
